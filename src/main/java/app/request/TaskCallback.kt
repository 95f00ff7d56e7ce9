package app.request

import h6.Payment
import ru.selbedex.fssp.presenter.history.HistoryPresenter
import io.reactivex.Single
import io.reactivex.functions.Function

class TaskCallback(private val target: Any, private val classId: Int, private val argument: Any) :
    Function<Any, Any> {
    /**
     * classId picks the body: 0 registers the token passed as argument, 1 bulk-inserts a list of
     * Payment, anything else deletes the saved searches of one type.
     */
    override fun apply(value: Any): Any {
        when (classId) {
            0 -> {
                val apiRepository = target as ApiRepository
                val token = argument as String
                var request: Single<*>
                // When value is false no registration happens and an empty-string source is
                // emitted so the chain still completes.
                if (value as Boolean) {
                    val params = apiRepository.baseParams() as HashMap<String, String>
                    // Writes into the map that baseParams hands back; the token is added on top of
                    // the shared parameters.
                    params["fcm_token"] = token
                    request = apiRepository.apiService.registration(params)
                } else {
                    request = Single.just("")
                }
                return request
            }

            1 -> {
                (target as SubscriptionRepository).dao!!.saveSubscriptions(argument as List<Payment?>)
                return true
            }

            else -> {
                val historyPresenter: HistoryPresenter = target as HistoryPresenter
                // Argument is the search type; a type with no saved searches deletes nothing.
                historyPresenter.headerCache.deleteHistoryByType(argument as String?)
                return ""
            }
        }
    }
}
