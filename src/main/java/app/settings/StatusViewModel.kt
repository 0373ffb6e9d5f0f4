/*
 * Holds updateStatus, the Boolean LiveData that CityUpdate posts its outcome to.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StatusViewModel : ViewModel() {

    val updateStatus = MutableLiveData<Boolean>()

}
