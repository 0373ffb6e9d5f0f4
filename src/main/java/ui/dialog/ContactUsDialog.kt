/*
 * Shows a contact dialog whose developer and email labels come from string resources. Close only
 * dismisses it. Send builds a mailto intent with a subject, a recipient and a body of user and
 * device details, starts a mail app if one resolves or shows a toast otherwise, and dismisses the
 * dialog either way.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.location.CityLocator
import app.mainevents.BaseBindingDialog
import app.news.api.UserSession
import com.talvodex.android.newstoday.R
import yh.ContactUsDialogBinding

class ContactUsDialog : BaseBindingDialog<ContactUsDialogBinding>() {

    override fun createBinding(): ViewBinding = ContactUsDialogBinding.inflate(LayoutInflater.from(context))

    override fun initListener() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                dismiss()
            }

            actionSend.setDebouncedClickListener {
                sendContactUsEmail()
            }
        }
    }

    override fun initView() {
        binding?.apply {
            // Each label is a format string filled with a name resource, so the shown address is
            // the same resource used as the recipient on send.
            developer.text = getString(R.string.App_Developer, getString(R.string.App_DeveloperName))
            email.text = getString(R.string.App_Email, getString(R.string.App_EmailName))
        }
    }

    private fun sendContactUsEmail() {
        val context = requireContext()
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a bare mailto: URI resolves only to mail-handling apps, and the
            // recipient is supplied through EXTRA_EMAIL.
            data = Uri.parse("mailto:")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val emailSubject = context.getString(R.string.App_Email_Subject, context.getString(R.string.App_Name))
        val emailReceive = arrayOf(context.getString(R.string.App_EmailName))
        // A null user, id or country appears as the literal text "null" in the interpolated body.
        val emailBody = context.getString(
            R.string.App_Email_Content,
            "User:${UserSession.currentUser?.id} ${Build.BRAND}_${Build.MODEL} Android ${Build.VERSION.RELEASE} ${CityLocator.getLocationName()} ${UserSession.currentUser?.lastCountry}"
        )

        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailReceive)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        // startActivity throws when no activity resolves, so devices without a mail app get the
        // toast instead.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        } else {
            showToastResId(R.string.App_NoUseEmail)
        }

        dismiss()
    }
}
