package app.delivery

import androidx.lifecycle.ViewModel
import app.repository.ReservationRepository

/** Built by ReservationViewModelFactory; holds the repository it is given. */
class ReservationViewModel(private val reservationRepository: ReservationRepository) : ViewModel()
