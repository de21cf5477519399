/*
 * Copies profiles both ways between the stored ProfileEntity and the ProfileData model, field by
 * field. Only the flags differ in name: isKidsMode maps to kidsMode and isMaster to master. A
 * field added to one class has to be added to both functions, or it is lost on a round trip. The
 * list versions map each element in order, and an empty list gives an empty list.
 */
package app.profile2

import app.download.ProfileEntity
import app.model.ProfileData

object ProfileMapper {

    fun toProfile(profileEntity: ProfileEntity): ProfileData = ProfileData(
        accountId = profileEntity.accountId,
        profileId = profileEntity.profileId,
        displayName = profileEntity.displayName,
        avatarBackgroundId = profileEntity.avatarBackgroundId,
        avatarBackgroundUrl = profileEntity.avatarBackgroundUrl,
        kidsMode = profileEntity.isKidsMode,
        master = profileEntity.isMaster
    )

    fun toProfiles(profileEntityList: List<ProfileEntity>): List<ProfileData> = profileEntityList.map(
        transform = ::toProfile
    )

    fun toEntity(profile: ProfileData): ProfileEntity = ProfileEntity(
        accountId = profile.accountId,
        profileId = profile.profileId,
        displayName = profile.displayName,
        avatarBackgroundId = profile.avatarBackgroundId,
        avatarBackgroundUrl = profile.avatarBackgroundUrl,
        isKidsMode = profile.kidsMode,
        isMaster = profile.master
    )

    fun toEntities(profiles: List<ProfileData>): List<ProfileEntity> = profiles.map(
        transform = ::toEntity
    )
}
