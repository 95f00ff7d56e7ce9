/*
 * Plays two roles depending on how it is used. As a map function it turns a list of Client records
 * into HistoryHeader rows, stamping each row with the search type given to the constructor. As a
 * MessageView it receives the text typed into a captcha dialog, closes that dialog and submits the
 * code through the IP screen or the subscription info screen, chosen by classId. typeSearch goes
 * along with the captcha submission and its callback.
 */
package app.request

import h6.Client
import app.presenter.callback.IpCaptchaCodeCallback
import app.presenter.callback.SubscriptionInfoCaptchaCodeCallback
import app.quanovio.view.MessageView
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.presenter.IpPresenter
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionInfoFragment
import w3.Utils
import io.reactivex.functions.Function

class ResultHandler(
    private val typeSearch: Int,
    private val classId: Int,
    private val target: Any
) : Function<Any, Any>, MessageView {
    override fun apply(value: Any): Any {
        // This is an unchecked cast. A null or empty list yields an empty list, never null.
        val clients = value as List<Client?>?
        val arrayList = ArrayList<HistoryHeader>()
        if (clients != null && !clients.isEmpty()) {
            for (client in clients) {
                val historyHeader  = HistoryHeader()
                // A null client still adds a blank HistoryHeader, so the output is always the same
                // size as the input. For example, [a, null] gives two headers, the second with
                // default fields.
                if (client != null) {
                    historyHeader.setId(client.id)
                    historyHeader.setTypeSearch(typeSearch)
                    historyHeader.setRegionId(client.regionId)
                    historyHeader.setRegionName(client.regionName)
                    historyHeader.setLastName(client.lastName)
                    historyHeader.setFirstName(client.firstName)
                    historyHeader.setPatronymic(client.patronymic)
                    historyHeader.setDateBirth(client.dateBirth)
                    historyHeader.setJuridicalName(client.juridicalName)
                    historyHeader.setJuridicalAddress(client.juridicalAddress)
                    historyHeader.setIpNumber(client.ipNumber)
                    historyHeader.setCountLines(client.countLines)
                    historyHeader.setUpdateTime(client.updateTime)
                }
                arrayList.add(historyHeader)
            }
        }
        return arrayList
    }

    /**
     * classId 1 targets IpFragment, and any other value targets SubscriptionInfoFragment.
     */
    override fun showMessage(text: String?) {
        when (classId) {
            1 -> {
                val ipFragment = target as IpFragment
                // The dialog is dismissed and its reference cleared before any check, so an empty
                // entry or a busy presenter still closes the captcha. The !! throws if no dialog
                // is set.
                ipFragment.captchaDialog!!.dismiss()
                ipFragment.captchaDialog = null
                val ipPresenter: IpPresenter = ipFragment.mPresenter!!
                // The code is sent only when the presenter is idle and the text is not empty;
                // otherwise it is silently dropped. isLoading is set first, so a repeated entry
                // cannot submit twice.
                if (!ipPresenter.isLoading && !Utils.isEmpty(text)) {
                    ipPresenter.isLoading = true
                    ipPresenter.viewState.showLoading()
                    ipPresenter.apiRepository.submitCaptcha(text, typeSearch, IpCaptchaCodeCallback(ipPresenter, typeSearch))
                }
            }

            else -> {
                val subscriptionInfoFragment = target as SubscriptionInfoFragment
                val captchaDialog = subscriptionInfoFragment.captchaDialog
                captchaDialog!!.dismiss()
                subscriptionInfoFragment.captchaDialog = null
                val subscriptionPresenter: SubscriptionInfoPresenter =
                    subscriptionInfoFragment.mPresenter!!
                // This applies the same guard as the IP branch, here with the subscription info
                // presenter and its own captcha callback.
                if (!subscriptionPresenter.isLoading && !Utils.isEmpty(text)) {
                    subscriptionPresenter.isLoading = true
                    subscriptionPresenter.viewState.showLoading()
                    subscriptionPresenter.apiRepository!!.submitCaptcha(
                        text,
                        typeSearch,
                        SubscriptionInfoCaptchaCodeCallback(subscriptionPresenter, typeSearch)
                    )
                }
            }
        }
    }
}
