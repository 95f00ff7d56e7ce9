/*
 * Captures the generic type List<PartnerPoint> for Gson to deserialize into.
 */
package ru.selbedex.fssp.data.db.room

import com.google.gson.reflect.TypeToken
import h6.PartnerPoint

class PartnerPointListType : TypeToken<List<PartnerPoint>>()
