// Stand-in for Google Maps' model classes (play-services-maps), which need Google Play services:
// only the members that the app calls.
package com.google.android.gms.maps.model

/**
 * No clamping or wrapping, unlike play-services LatLng.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class CameraPosition(val target: LatLng, val zoom: Float) {
    companion object {
        fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom)
    }
}

class Marker(val position: LatLng)
