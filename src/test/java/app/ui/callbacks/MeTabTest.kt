package app.ui.callbacks

import app.splash.SplashViewModel
import ad.helper.AdHelper
import android.view.View
import app.city.SkuListAdapter
import app.news.api.UserSession
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.login.LoginActivity
import com.talvodex.android.newstoday.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.drawnRows
import start.idleUntil
import util.GsonUtil

/**
 * The Me tab's account: signing in from the tab's name through the login screen with the Google
 * stand-in's account, signing out, a cancelled sign-in; and the VIP screen, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        private const val ACCOUNT = "reader.me@example.com"

        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppDriver.startServer()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetAccount() {
        System.clearProperty(SignInHubActivity.TEST_ACCOUNT_PROPERTY)
    }

    private fun meTab(): MeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        idleUntil { activity.supportFragmentManager.findFragmentByTag("app.ui.callbacks.MeFragment")?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag("app.ui.callbacks.MeFragment") as MeFragment
    }

    /** A tap as the user makes it (the app drops taps closer than 500 ms to the last one). */
    private fun tap(view: View) {
        Thread.sleep(600)
        view.performClick()
    }

    /** Taps the tab's name; the login screen it opens is started as the host does. */
    private fun openLogin(me: MeFragment): LoginActivity? {
        shadowOf(app).clearNextStartedActivities()
        tap(me.binding!!.loginLabel)
        val intent = shadowOf(app).nextStartedActivity ?: return null
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /** Taps "Google"; the sign-in screen runs and its answer goes back to the login screen. */
    private fun tapGoogle(login: LoginActivity) {
        assertTrue(login.binding.actionLoginGoogle.width > 0 && login.binding.actionLoginGoogle.text.isNotEmpty())
        tap(login.binding.actionLoginGoogle)
        val request = shadowOf(login).nextStartedActivityForResult
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
        shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
    }

    private fun signInAsGuest() {
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue("guest not signed in", idleUntil { splash.ready.value == true && storedAuth()?.token?.isNotEmpty() == true })
    }

    private fun storedAuth(): AuthModel? =
        GsonUtil.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)

    @Test
    fun googleSignInShowsTheUserAndSignOutReturnsToGuest() {
        signInAsGuest()
        val me = meTab()
        val guestToken = storedAuth()!!.token

        System.setProperty(SignInHubActivity.TEST_ACCOUNT_PROPERTY, ACCOUNT)
        val login = openLogin(me)!!
        tapGoogle(login)
        assertTrue("login screen stayed", idleUntil { login.isFinishing })
        assertEquals(LoginActivity.LOGIN_RESULT_SUCCESS, shadowOf(login).resultIntent.getIntExtra(LoginActivity.RESULT_KEY_LOGIN_TYPE, 0))

        // The server's token of the Google reader is stored, the account is kept, the tab shows that reader.
        val auth = storedAuth()!!
        assertEquals(ACCOUNT, auth.user.accountThirdId)
        assertTrue(auth.token!!.isNotEmpty() && auth.token != guestToken)
        val third = GsonUtil.getGson().fromJson(MMKV.defaultMMKV().decodeString("third_auth_key"), ThirdAuthModel::class.java)
        assertEquals(3, third.type)
        assertEquals(ACCOUNT, third.id)
        assertEquals(ACCOUNT, UserSession.getUser()?.accountThirdId)
        assertEquals(app.getString(R.string.App_Nickname_No), me.binding!!.loginLabel.text.toString())
        // Signed in: the name no longer opens the login screen.
        assertNull(openLogin(me))

        // Sign out: the account is forgotten on both sides and the reader is a guest again.
        tap(me.binding!!.menuLogout)
        assertTrue("not signed out", idleUntil { me.viewModel.logoutResult.value == true })
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertTrue(idleUntil { storedAuth()?.user?.accountThirdId.isNullOrEmpty() && storedAuth()?.token?.isNotEmpty() == true })
        assertTrue(UserSession.getUser()?.accountThirdId.isNullOrEmpty())
        assertNotNull(openLogin(me))
    }

    @Test
    fun cancelledGoogleSignInLeavesTheGuest() {
        signInAsGuest()
        val me = meTab()
        val login = openLogin(me)!!
        ShadowToast.reset()
        tapGoogle(login) // no account configured: the sign-in screen answers "cancelled"
        idleUntil(1_000) { false }
        assertEquals(app.getString(R.string.App_Login_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
        assertTrue(storedAuth()!!.user.accountThirdId.isNullOrEmpty())
    }

    @Test
    fun vipListsTheProductsAndTheReaderStaysUnpaid() {
        signInAsGuest()
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val adapter = { vip.binding.skus.adapter as SkuListAdapter? }
        assertTrue(idleUntil { (adapter()?.itemCount ?: 0) > 0 })
        val skus = vip.viewModel.skuListLiveData.value!!
        assertEquals(listOf("news_vip_month", "news_vip_year"), skus.map { it.sku })
        assertTrue(skus.none { it.isBuy })
        // Each product is drawn as a row with its price.
        assertTrue(idleUntil { vip.binding.skus.drawnRows() == skus.map { "${it.monthNum}  ${it.price}" } })
        // A product tapped, then "Restore purchase": each waits for the store, whose answer (no
        // purchase) ends the wait.
        val loading = { vip.supportFragmentManager.fragments.any { it is ui.dialog.LoadingDialogFragment } }
        val list = vip.binding.skus
        for (button in listOf(list.getChildAt(0), vip.binding.actionRecover)) {
            tap(button)
            vip.supportFragmentManager.executePendingTransactions()
            assertTrue(loading())
            assertTrue("still waiting", idleUntil(5_000) { !loading() })
        }
        // The billing stand-in holds no purchase: no VIP, no cancel link, ads stay on.
        idleUntil(500) { false }
        assertFalse(UserSession.getUserPower()?.isVip() == true)
        assertEquals(View.GONE, vip.binding.cancelAction.visibility)
        assertFalse(AdHelper.shouldSkipAds())
    }
}
