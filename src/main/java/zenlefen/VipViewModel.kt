package zenlefen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvodex.android.newstoday.model.ext.PairMediatorLiveData
import com.talvodex.android.newstoday.network.rsp.pay.SkuItem

class VipViewModel : ViewModel() {
    /**
     * Stays null until loaded. Failures post an empty list, not null.
     */
    val skuListLiveData = MutableLiveData<List<SkuItem>?>()
    val sourceLiveData = MutableLiveData<String>()

    /**
     * Pairs source with the sku list; the list side may be null.
     */
    val combinedSkuLiveData = PairMediatorLiveData<String, List<SkuItem>?>(
        sourceLiveData, skuListLiveData
    )


}
