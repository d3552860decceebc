package com.vajro.robin.kotlin.blynk.blynkliveVideo.blynkAudienceView.fragment

/** The audience's live video screen; its view model keeps a reference to it. */
class BlynkAudienceLiveVideoFragment
