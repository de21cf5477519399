/*
 * Room cache of the pre-login landing configuration, one row per version. fromConfig turns a
 * PreLoginLandingConfig into this entity by mapping each landing data item to a LandingDataEntity
 * that holds its phone and tablet image strings.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.PreLoginLandingConfig

/**
 * The version comes from the config and is not generated, so the same version always maps to the
 * same row key.
 */
@Entity(tableName = "pre_login_landing_config")
data class PreLoginLandingConfigEntity(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "version")
    val version: Long,

    @ColumnInfo(name = "data")
    val data: List<LandingDataEntity>

) {

    companion object {

        fun fromConfig(config: PreLoginLandingConfig): PreLoginLandingConfigEntity =
            with(config) {
                PreLoginLandingConfigEntity(
                    version = version,
                    data = if (data.isNotEmpty()) {
                        // Items are copied in their original order, and an empty source list
                        // becomes emptyList() instead of a new ArrayList.
                        arrayListOf<LandingDataEntity>().apply {
                            data.forEach { e ->
                                this += LandingDataEntity.fromLandingData(e)
                            }
                        }
                    } else {
                        emptyList()
                    }
                )
            }
    }

    data class LandingDataEntity(
        val imagePhone: String,
        val imageTablet: String
    ) {

        companion object {

            /**
             * Both image strings are copied unchanged.
             */
            fun fromLandingData(landingData: PreLoginLandingConfig.LandingData):
                    LandingDataEntity =
                with(landingData) {
                    LandingDataEntity(
                        imagePhone = imagePhone,
                        imageTablet = imageTablet
                    )
                }
        }
    }
}
