package app.delivery

import androidx.lifecycle.ViewModel
import app.repository.CartAndPdpRepository

/** Built by CartAndPdpViewModelFactory; holds the repository it is given. */
class CartAndPdpViewModel(private val cartAndPdpRepository: CartAndPdpRepository) : ViewModel()
