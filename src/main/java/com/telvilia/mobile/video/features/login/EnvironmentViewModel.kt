/*
 * Reads and writes environment choices and debug flags held in an EnvironmentStore, and maps
 * stored id values back to Environment enum constants. Three store slots hold environment ids.
 * Each has a finder that scans Environment.values() for a matching value and throws
 * NoSuchElementException when none matches, plus a setter that stores environment.value. The
 * pairing follows the store slot, not the method name: setSavedEnvironment feeds
 * findCurrentEnvironment, setStoredEnvironment feeds findStoredEnvironment, and
 * setActiveEnvironment feeds findSavedEnvironment. The flag getters and setters pass straight
 * through to the store, except the database id, which is shifted by one.
 */
package com.telvilia.mobile.video.features.login

import app.base.BaseViewModel
import app.bindingadapters.BuildVariant
import app.config.EnvironmentStore
import app.model.Environment
import java.util.NoSuchElementException

class EnvironmentViewModel(private val environmentManager: EnvironmentStore) : BaseViewModel() {
    fun findCurrentEnvironment(): Environment {
        Environment.values().forEach {
            if (it.value == environmentManager.environmentId) {
                return it
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    fun findStoredEnvironment(): Environment {
        Environment.values().forEach {
            if (it.value == environmentManager.castEnvId) {
                return it
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    fun findSavedEnvironment(): Environment {
        Environment.values().forEach {
            if (it.value == environmentManager.discoverEnvId) {
                return it
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * True for PRODUCTION or STAGING. The saved slot is looked up once per comparison, and either
     * lookup throws if the stored id matches no constant.
     */
    fun isLiveEnvironment(): Boolean =
        findSavedEnvironment().value == Environment.PRODUCTION.value
                || findSavedEnvironment().value == Environment.STAGING.value

    /**
     * Non-QA builds return PRODUCTION without reading the store, so only QA builds can throw on an
     * unmatched id.
     */
    fun getActiveEnvironment() =
        if (BuildVariant.isQaBuild()) {
            findCurrentEnvironment()
        } else {
            Environment.PRODUCTION
        }
    fun isFeatureEnabled() = environmentManager.branchTestMode
    /**
     * This offset pairs with setDbId: setDbId(5) stores 4, and this then returns 5.
     */
    fun getNextDbId() = environmentManager.firebaseDbUrlId + 1
    fun isSetupComplete() = environmentManager.forceNativeSignIn
    fun isStoredFlagSet() = environmentManager.forceWebSignIn
    fun isSavedFlagSet() = environmentManager.useCoupangMockApp
    /**
     * DEVELOPMENT keeps the first three characters of its label and every other constant keeps
     * four; take returns the whole label when it is shorter.
     */
    fun getEnvironmentLabel(env: Environment): String {
        return if (env == Environment.DEVELOPMENT) {
            env.label.take(3)
        } else {
            env.label.take(4)
        }
    }

    fun setFeatureEnabled(value: Boolean) {
        environmentManager.branchTestMode = value
    }
    fun setDbId(dbId: Int) {
        environmentManager.firebaseDbUrlId = dbId - 1
    }

    fun setSetupComplete(value: Boolean) {
        environmentManager.forceNativeSignIn = value
    }
    fun setStoredFlag(value: Boolean) {
        environmentManager.forceWebSignIn = value
    }

    fun setSavedFlag(value: Boolean) {
        environmentManager.useCoupangMockApp = value
    }

    fun setSavedEnvironment(environment: Environment) {
        environmentManager.environmentId = environment.value
    }

    fun setStoredEnvironment(environment: Environment) {
        environmentManager.castEnvId = environment.value
    }

    fun setActiveEnvironment(environment: Environment) {
        environmentManager.discoverEnvId = environment.value
    }
}
