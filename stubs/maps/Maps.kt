// Stand-in for Google Maps' map classes (play-services-maps), which need Google Play services:
// only the members that the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom))
}

class GoogleMap {
    /**
     * Real GoogleMap keeps its drag listener private; this stub exposes it for the compose stub.
     */
    var markerDragListener: OnMarkerDragListener? = null
        private set

    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) {
        markerDragListener = listener
    }

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)
        fun onMarkerDrag(marker: Marker)
        fun onMarkerDragEnd(marker: Marker)
    }
}
