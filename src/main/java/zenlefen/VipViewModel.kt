package zenlefen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talvodex.android.newstoday.model.ext.PairMediatorLiveData
import com.talvodex.android.newstoday.network.rsp.pay.SkuItem

class VipViewModel : ViewModel() {
    /**
     * Stays null until loaded. Failures post an empty list, not null.
     */
    val skuListLiveData = MutableLiveData<List<SkuItem>?>()
    val sourceLiveData = MutableLiveData<String>()

    /** The product a purchase could not be checked for; "" when the purchase query failed. */
    val payFailedSku = MutableLiveData<String>()

    /** What the store holds for the reader: the product subscribed to, with the product list. */
    val purchaseState = MutableLiveData<PurchaseState>()

    /** Loads the products for sale from the server into skuListLiveData. */
    fun loadSkuList() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            LoadSkuCoroutine(this@VipViewModel).invoke()
        }
    }

    /**
     * Pairs source with the sku list; the list side may be null.
     */
    val combinedSkuLiveData = PairMediatorLiveData<String, List<SkuItem>?>(
        sourceLiveData, skuListLiveData
    )


}
