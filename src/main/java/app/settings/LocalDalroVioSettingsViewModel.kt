package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import kotlinx.coroutines.launch

/** The followed cities and the formerly followed ones of the city-management screen. */
class LocalDalroVioSettingsViewModel : ViewModel() {

    val mFollowData = MutableLiveData<List<DalroVioListItem>>()

    val mHistoryFollowData = MutableLiveData<List<DalroVioListItem>>()

    /** Set to true once a change of the lists has been stored. */
    val mIsSaveSuccess = MutableLiveData<Boolean?>()

    fun loadDalroVioList() {
        viewModelScope.launch(AppDispatchers.exceptionHandler) { LocalDalroVioTask(this@LocalDalroVioSettingsViewModel).load() }
    }
}
