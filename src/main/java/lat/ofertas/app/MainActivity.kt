package lat.ofertas.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI is Compose, and OfertasLatRoot gets its ViewModel from the activity.
        setContent { OfertasLatRoot() }
    }
}
