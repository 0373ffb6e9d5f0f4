/*
 * Shows the two cities' full names as a single-choice list. The selected index is tracked in
 * checked and, on OK, drives the saves through CityLocator.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.location.CityLocator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.City

/**
 * Lets the user choose between two cities found for the device (the first is preselected). The
 * chosen city becomes the current one and [onConfirmListener] runs; cancelling keeps the current
 * city.
 */
class LocationDialogFragment : DialogFragment() {

    private var cities: List<City> = emptyList()
    private var checked = 0

    var onConfirmListener: (() -> Unit)? = null

    /**
     * Must be called before the dialog is shown; it resets the choice to the first city.
     */
    fun setCities(first: City, second: City) {
        cities = listOf(first, second)
        checked = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = cities.map { it.fullDisplayName }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.App_Location_Set)
            .setSingleChoiceItems(names, checked) { _, which -> checked = which }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val city = cities.getOrNull(checked) ?: return@setPositiveButton
                // Asked before anything is saved, so the comparison is against the city that was
                // current until now.
                val changed = CityLocator.isCityChanged(city.cityName, city.stateName)
                // History receives the ASCII forms of the names.
                CityLocator.saveHistoryCity(city.cityNameAscii, city.stateNameAscii)
                CityLocator.saveCurrentCity(true, city, changed)
                CityLocator.sendLocationEvent(0, "")
                onConfirmListener?.invoke()
            }
            .create()
    }
}
