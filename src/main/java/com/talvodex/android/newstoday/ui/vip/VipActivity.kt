/*
 * Shows the subscription screen. It records that the screen has been seen, queries the store for
 * subscriptions, and asks VipViewModel for the product list. Two LiveData observers drive the UI:
 * the SKU list is built the first time and updated after that, and the purchase state marks the
 * bought product for a VIP user and closes the loading dialog. Restore shows that dialog and runs
 * the Google service check; cancel opens the store's subscription page. binding must exist before
 * init runs, because initRest reads it.
 */
package com.talvodex.android.newstoday.ui.vip

import app.detail.cover.AnalyticsTracker
import app.detail.cover.ErrorReporter
import app.detail.cover.setDebouncedClickListener
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import be.PurchasesResponseListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.pay.SkuItem
import com.talvodex.android.newstoday.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBindings
import app.billing2.BillingRegistry as SingletonHolder
import app.billing2.GoogleServiceChecker
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.GoogleApiAvailability
import app.news.api.UserSession
import java.util.Collections
import kotlinx.coroutines.launch
import app.ui.click.BaseBindingActivity
import ui.dialog.LoadingDialogFragment
import app.city.SkuListAdapter
import yh.VipActivityBinding
import zenlefen.VipViewModel
import zenlefen.ShowSkuListCoroutine
import zenlefen.UpdateSkuListCoroutine
import kotlin.jvm.internal.Ref

class VipActivity : BaseBindingActivity<VipActivityBinding>() {

  /**
   * ViewModelLazy resolves VipViewModel on first access, using this activity's store, default
   * factory and default extras from the three provider objects.
   */
  val viewModel: VipViewModel by ViewModelLazy(
    VipViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this), CreationExtrasProvider(this)
  )
  /**
   * Entry label taken from the "from" extra; it is "Me" when the extra is missing.
   */
  var source = "Me"
  private var loadingDialogFragment: LoadingDialogFragment? = null
  var skuAdapter: SkuListAdapter? = null
  /**
   * Keeps Subscription_Show to one log per activity instance, even if init runs again.
   */
  private var isFirst = true

  companion object {
    const val DEFAULT_CODE = 0
  }

  override fun init() {
    if (isFirst) {
      AnalyticsTracker.logEvent("Subscription_Show")
      isFirst = false
    }
    setToolbarTitle(getString(R.string.App_Vip_Subscribe))
    mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    source = intent?.getStringExtra("from") ?: "Me"
    // Only the Tip_Buy and Back_Home entries set force_show_subscribe_done; an MMKV failure is
    // swallowed and the screen still opens.
    if (source == "Tip_Buy" || source == "Back_Home") {
      try {
        MMKV.defaultMMKV().encode("force_show_subscribe_done", true)
      } catch (e: Exception) {
        e.toString()
      }
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.statusBarColor = Color.TRANSPARENT
    val isShow = try {
      MMKV.defaultMMKV().decodeBool("vip_activity_show", false)
    } catch (e: Exception) {
      e.toString()
      false
    }

    initRest(isShow)
  }

  private fun initRest(isShow: Boolean) {
    // Writes vip_activity_show only while it reads false, so later openings skip the write.
    if (!isShow) {
      try {
        MMKV.defaultMMKV().encode("vip_activity_show", true)
      } catch (e: Exception) {
        e.toString()
      }
    }
    val userPower = UserSession.getUserPower()
    // The underlined cancel link is shown only when UserPower exists and reports VIP; otherwise it
    // keeps its layout visibility.
    if (userPower != null && userPower.isVip()) {
      binding.cancelAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
      binding.cancelAction.isVisible = true
    }
    // Queries purchases of the subs type, and the reply goes to PurchasesResponseListener. If
    // building or sending the query throws, an empty payFailedSku is posted and the error is
    // reported with the Play services status code.
    try {
      val queryParamsBuilder = QueryPurchasesParams.newBuilder()
      queryParamsBuilder.setProductType("subs")
      val queryParams = queryParamsBuilder.build()
      SingletonHolder.client.queryPurchasesAsync(queryParams, PurchasesResponseListener(this))
    } catch (e: Exception) {
      viewModel.payFailedSku.postValue("")
      ErrorReporter.report("GoogleServiceCheck " + GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this), e)
    }
    // The list is requested before the observers are attached; LiveData still delivers its latest
    // value once observing starts.
    viewModel.loadSkuList()
    viewModel.skuListLiveData.observe(this, Observer {
      if (it != null) {
        // While skuAdapter is still null, each list goes to showSkuList; once it is set, lists go
        // to updateSkuList in a lifecycle coroutine.
        if (skuAdapter == null) {
          val skus = ""
          it.forEach { sku ->
            sku.toString()
          }
          this.showSkuList(it, skus)
        } else {
          lifecycleScope.launch {
            updateSkuList(it)
          }
        }
        val skuList = it.map {
          it.sku
        }
      }
    })
    viewModel.purchaseState.observe(this, Observer {
      val productDetails: List<SkuItem>? = it.productDetails
      val currentSku = it.currentSku
      productDetails?.size
      // The bought flag is set only with product details, a non-empty current SKU and a VIP user.
      // Example: currentSku "a" with items "a" and "b" marks only "a".
      if (productDetails != null && !TextUtils.isEmpty(currentSku)) {
        val userPowerBuy: UserPower? = UserSession.getUserPower()
        if (userPowerBuy != null && userPowerBuy.isVip()) {
          productDetails.filter {
            it.sku == currentSku
          }.map {
            it.isBuy = true
          }
        }
      }
      productDetails?.let { productDetailsList ->
        productDetailsList.map {
          it.sku
        }.let { skuList ->
          if (skuList.isNotEmpty()) {
            try {
              Collections.unmodifiableList(skuList)
              // the product details query cannot be sent, so this always ends in the catch below
              throw NullPointerException()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
      }
      // The store has answered (a tapped product or a restore waited for it): the wait is over.
      loadingDialogFragment?.dismissDialog()
    })
  }

  // The window feature must be requested before the base class sets the content view.
  override fun onBeforeCreate() {
    delegate.requestWindowFeature(1)
  }

  override fun createBinding(mBaseView: ViewGroup?): VipActivityBinding {
    val view = layoutInflater.inflate(R.layout.activity_vip, mBaseView, false)
    // Each required child is checked in turn while id tracks the one being looked up, so the
    // exception names the first missing view; if desc is absent, the message names R.id.desc.
    var id = R.id.action_recover
    val actionRecover = ViewBindings.findChildViewById<TextView>(view, R.id.action_recover)
    if (actionRecover != null) {
      id = R.id.cancel_action
      val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel_action)
      if (cancel != null) {
        id = R.id.desc
        val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
        if (desc != null) {
          id = R.id.skus
          val skus = ViewBindings.findChildViewById<RecyclerView>(view, R.id.skus)
          if (skus != null) {
            id = R.id.vip_img
            val vip_img = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.vip_img)
            if (vip_img != null) {
              // Only the root, restore, cancel and list views go into the binding; desc and
              // vip_img are checked for presence only.
              val binding = VipActivityBinding(view as ConstraintLayout, actionRecover, cancel, skus)
              return binding
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun loadData() {
    binding.actionRecover.setDebouncedClickListener {
      AnalyticsTracker.logEvent("Subscription_ResumeSubscribe_Click")
      showSubscriptionFragment()
      // Restoring asks the store for the reader's purchases; its answer ends the wait.
      GoogleServiceChecker.checkGoogleService(this, null)
    }
    binding.cancelAction.setDebouncedClickListener {
      // Cancelling is left to the store's own page, opened with an ACTION_VIEW intent; nothing on
      // this screen changes.
      val skuDetailsBilling = "https://play.google.com/store/account/subscriptions"
      val i = Intent(Intent.ACTION_VIEW, Uri.parse(skuDetailsBilling))
      startActivity(i)
    }
  }

  /**
   * Runs in lifecycleScope, so the work is cancelled with the activity; a null list does nothing,
   * and skus is passed in a mutable Ref holder.
   */
  private fun showSkuList(list: List<SkuItem>?, skus: String) {
    lifecycleScope.launch {
      list?.let {
        ShowSkuListCoroutine(this@VipActivity, it, Ref.ObjectRef<String>().apply { element = skus })()
      }
    }
  }

  private fun updateSkuList(list: List<SkuItem>?) {
    list?.let {
      UpdateSkuListCoroutine(this, it)()
    }
  }

  /**
   * One LoadingDialogFragment is created on first use and reused, so repeated restores show the
   * same instance.
   */
  fun showSubscriptionFragment() {
    if (loadingDialogFragment == null) {
      loadingDialogFragment = LoadingDialogFragment()
    }
    loadingDialogFragment?.showDialog(supportFragmentManager)
  }
}
