// Stand-in for maps-compose (com.google.maps.android.compose), which needs Google Play services:
// a plain map area where the camera's target is the centre and a draggable marker moves by a
// Web Mercator scale of its zoom, firing the map's marker drag listener.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.maps.GoogleMap as Map

class CameraPositionState(position: CameraPosition) {
    var position by mutableStateOf(position)

    suspend fun animate(update: CameraUpdate, durationMs: Int = 0) {
        // durationMs is ignored and the position jumps at once, whereas maps-compose animates the
        // camera over that time.
        position = update.position
    }
}

/**
 * Plain remember, so the camera is not kept across activity recreation, unlike maps-compose's
 * rememberSaveable.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}) =
    remember { CameraPositionState(CameraPosition(LatLng(0.0, 0.0), 0f)).apply(init) }

class MarkerState(position: LatLng) {
    var position by mutableStateOf(position)
}

private class MapScope(val map: Map, val camera: CameraPositionState)

private val LocalMap = staticCompositionLocalOf<MapScope?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {}
) {
    val scope = remember(cameraPositionState) { MapScope(Map(), cameraPositionState) }
    Box(modifier.background(Color(0xFFDDE8D0)).testTag("map")) {
        CompositionLocalProvider(LocalMap provides scope) { content() }
    }
}

@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(Map) -> Unit) {
    val scope = LocalMap.current ?: return
    LaunchedEffect(key1) { block(scope.map) }
}

/** Degrees of longitude per pixel at the camera's zoom (256 px tiles). */
private fun degreesPerPixel(zoom: Float, density: Float) = 360.0 / (256.0 * 2.0.pow(zoom.toDouble()) * density)

@Composable
fun Marker(state: MarkerState, draggable: Boolean = false) {
    val scope = LocalMap.current ?: return
    val density = LocalDensity.current.density
    val camera = scope.camera.position
    val perPixel = degreesPerPixel(camera.zoom, density)
    val latScale = cos(camera.target.latitude * PI / 180)
    var drag by remember(state.position) { mutableStateOf(Offset.Zero) }
    fun at(offset: Offset) = LatLng(
        state.position.latitude - offset.y * perPixel * latScale,
        state.position.longitude + offset.x * perPixel
    )
    val x = (state.position.longitude - camera.target.longitude) / perPixel + drag.x
    val y = -(state.position.latitude - camera.target.latitude) / (perPixel * latScale) + drag.y
    var markerModifier = Modifier
        .offset { IntOffset(x.roundToInt(), y.roundToInt()) }
        .size(24.dp)
        .background(Color(0xFFD32F2F), CircleShape)
        .testTag("marker")
    // Dragging never writes state.position, unlike maps-compose, where dragging a marker updates
    // its MarkerState. Here only the drag listener learns the new place.
    if (draggable) markerModifier = markerModifier.pointerInput(state.position) {
        detectDragGestures(
            onDragStart = { scope.map.markerDragListener?.onMarkerDragStart(Marker(at(drag))) },
            onDragEnd = { scope.map.markerDragListener?.onMarkerDragEnd(Marker(at(drag))) }
        ) { _, amount ->
            drag += amount
            scope.map.markerDragListener?.onMarkerDrag(Marker(at(drag)))
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Box(markerModifier) }
}
