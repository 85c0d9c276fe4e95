/*
 * Hosts the catalog UI. The activity sets a composable root that collects the view model's four
 * flows. On first composition the root asks for notification permission on Android 13 and later,
 * then starts both loads. Screen actions go back to the view model, and opening a deal fires a
 * view intent for its link.
 */
package lat.ofertas.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import lat.ofertas.app.data.Product
import lat.ofertas.app.ui.screens.CatalogScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OfertasLatRoot() }
    }
}

@Composable
fun OfertasLatRoot(viewModel: CatalogViewModel = viewModel()) {
    val ctx = LocalContext.current
    val state by viewModel.state.collectAsState()
    val stores by viewModel.stores.collectAsState()
    val selectedStore by viewModel.selectedStore.collectAsState()
    val selectedDiscount by viewModel.selectedDiscount.collectAsState()

    // The result callback is empty, so a refusal changes nothing here and loading goes ahead
    // either way.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // Keyed on Unit, so it runs once per entry into composition, not on recomposition; recreating
    // the activity runs it again, while the view model survives.
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older devices
        // need no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val grant = ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            if (!grant) {
                permission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Both loads are launched, not awaited, so they proceed while the permission dialog is
        // showing.
        viewModel.loadStores()
        viewModel.load()
    }

    CatalogScreen(
        state = state,
        stores = stores,
        selectedStore = selectedStore,
        selectedDiscount = selectedDiscount,
        onStore = viewModel::selectStore,
        onDiscount = viewModel::selectDiscount,
        onOpen = { p: Product ->
            // A deal without a link has url "", which no app opens.
            if (p.url.isNotEmpty()) ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(p.url)))
        },
        onRetry = { viewModel.load() },
    )
}
