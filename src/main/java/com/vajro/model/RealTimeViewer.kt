package com.vajro.model

/** A viewer watching the live video right now. */
class RealTimeViewer {
    /**
     * Either may be null, so check before showing a viewer.
     */
    var email: String? = null
    var name: String? = null
}
