/*
 * Contract for the history cache: header rows (Client) and their line rows (HistoryLine), with
 * writes, lookups by type, IP, person or juridical fields, counts and a count update.
 */
package app.storage

import h6.Client
import h6.HistoryLine
import io.reactivex.Single

interface HistoryDao {

    fun insertHeader(header: Client): Long

    fun deleteHeader(id: Long)

    fun deleteHeadersByType(type: String?)

    fun insertLines(lines: ArrayList<HistoryLine>)

    fun deleteLinesByHeader(headerId: Long)

    fun observeByType(type: String): Single<List<Client>>

    fun observeLines(headerId: Long): Single<List<HistoryLine>>

    /**
     * Each find method returns 0 when nothing matches, and each has a count method that uses the
     * same filter.
     */
    fun findHeaderId(type: String?, regionId: Int, juridicalName: String?, juridicalAddress: String?): Long

    fun findIdByTypeAndIp(type: String?, ipNumber: String?): Long

    fun findIdByPerson(type: String?, regionId: Int, firstName: String?, lastName: String?, patronymic: String?, dateBirth: String?): Long

    fun countHeaders(): Int

    fun countByJuridical(type: String?, regionId: Int, juridicalName: String?, juridicalAddress: String?): Int

    fun countByTypeAndIp(type: String?, ipNumber: String?): Int

    fun countByPerson(type: String?, regionId: Int, firstName: String?, lastName: String?, patronymic: String?, dateBirth: String?): Int

    fun updateCount(countLines: Int, id: Long, updateTime: Long)

    fun deleteAllHeaders()
}
