package app.delivery

import androidx.lifecycle.ViewModel
import app.repository.ReplayLiveVideoRepository

/** Built by ReplayLiveVideoViewModelFactory; holds the repository it is given. */
class ReplayLiveVideoViewModel(private val replayLiveVideoRepository: ReplayLiveVideoRepository) : ViewModel()
