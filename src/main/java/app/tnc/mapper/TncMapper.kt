/*
 * Converts between TncV2Entity and SsoTnc by copying the same six fields (name, parentName,
 * agreed, required, url and updatedAt) unchanged in either direction.
 */
package app.tnc.mapper

import app.download.TncV2Entity
import app.model.SsoTnc

object TncMapper {

    fun toSsoTnc(tncV2Entity: TncV2Entity): SsoTnc {
        return SsoTnc(
            name = tncV2Entity.name,
            parentName = tncV2Entity.parentName,
            agreed = tncV2Entity.agreed,
            required = tncV2Entity.required,
            url = tncV2Entity.url,
            updatedAt = tncV2Entity.updatedAt,
        )

    }

    fun toSsoTncList(tncList: List<TncV2Entity>): List<SsoTnc> {
        // map keeps order and size, so an empty list gives an empty list.
        return tncList.map { toSsoTnc(it) }
    }

    fun toTncV2Entity(ssoTnc: SsoTnc): TncV2Entity {
        return TncV2Entity(
            name = ssoTnc.name,
            parentName = ssoTnc.parentName,
            agreed = ssoTnc.agreed,
            required = ssoTnc.required,
            url = ssoTnc.url,
            updatedAt = ssoTnc.updatedAt
        )
    }

    fun toTncV2EntityList(tncList: List<SsoTnc>): List<TncV2Entity> {
        // Does the same element-wise copy in the reverse direction and keeps the order.
        return tncList.map { toTncV2Entity(it) }
    }
}
