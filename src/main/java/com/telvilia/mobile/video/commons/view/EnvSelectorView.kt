/*
 * A hidden developer panel for choosing the api, discover and cast environments, a Firebase DB
 * entry and several flags, which it reports through SelectionListener.onConfirm. bindSettings
 * loads the current values into the dropdowns and checkboxes. Dropdown clicks and checkbox changes
 * then update the private fields, and confirm hides the panel and sends those fields. The panel
 * appears after the third tap on a view passed to setTargetView, which attaches only in QA builds.
 * Choosing production or staging as the api environment forces discover to match and locks
 * discover, the Firebase DB and the mock and native checkboxes.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.BuildVariant
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEnvSelectorBinding
import logging.Logger
import app.model.Environment
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class EnvSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface SelectionListener {
        fun onAccessDenied()

        fun onConfirm(
            viewEnv: Environment,
            discoverEnv: Environment,
            castEnv: Environment,
            firebaseUrlPosition: Int,
            isAppVerificationDisabled: Boolean,
            shouldUseWebSignin: Boolean,
            shouldUseNativeSignin: Boolean,
            isQaBranchEnabled: Boolean
        )
    }

    private val binding: LayoutEnvSelectorBinding =
        LayoutEnvSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each dropdown adapter is built from allEnvs.map in the same order, so a position from the
     * api or discover dropdown is also an index into this list.
     */
    private val allEnvs: List<Environment> = Environment.values().toList()
    /**
     * With STAGING removed, the indexes after it are one lower than in allEnvs, so cast positions
     * must be read against this list only.
     */
    private val castEnvOptions: List<Environment> = Environment.values().toList().filter { it != Environment.STAGING }
    private var apiEnv = Environment.PRODUCTION
    private var discoverEnv = Environment.PRODUCTION
    private var castEnv = Environment.PRODUCTION
    /**
     * Holds the single "Auto" entry; firebaseUrlPosition indexes this list, so only 0 is in range.
     */
    private val firebaseDbUrls = mutableListOf("Auto")
    private var firebaseUrlPosition = 0
    /**
     * Counts taps on the target view; confirmSelection resets it to 0.
     */
    private var tapCount = 0
    private var mockEnabled = false
    private var loggingEnabled = false
    private var nativeSignEnabled = false
    private var isBranchQaEnabled = false

    private fun onApiEnvSelected(context: Context, position: Int) {
        Logger.log("api env position $position")
        val selected = allEnvs[position]
        apiEnv = selected

        // Production and staging pin discover to the same environment, reset the Firebase entry to
        // 0 and clear and disable the mock and native flags, so those settings cannot be sent with
        // those environments.
        if (apiEnv == Environment.PRODUCTION || apiEnv == Environment.STAGING) {
            discoverEnv = selected
            binding.textSelectedEnvDiscover.setText(discoverEnv.label)
            binding.textSelectedEnvDiscover.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.item_list_text,
                    allEnvs.map { it.label })
            )
            binding.textSelectedEnvDiscover.isEnabled = false

            firebaseUrlPosition = 0
            binding.textSelectedFirebaseDb.setText(firebaseDbUrls[firebaseUrlPosition])
            binding.textSelectedFirebaseDb.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.item_list_text,
                    firebaseDbUrls
                )
            )
            binding.textSelectedFirebaseDb.isEnabled = false

            resetCheckboxes()
        } else {
            // Any other api environment unlocks these controls but keeps their current values; the
            // user picks new values separately.
            binding.textSelectedEnvDiscover.isEnabled = true
            binding.textSelectedFirebaseDb.isEnabled = true
            binding.mockAppCheckbox.isEnabled = true
            binding.nativeSignInCheckbox.isEnabled = true
        }
    }

    private fun onDiscoverEnvSelected(position: Int) {
        Logger.log("discover env position $position")
        // The position indexes allEnvs, the list the discover adapter is built from.
        discoverEnv = allEnvs[position]
    }

    private fun onCastEnvSelected(position: Int) {
        Logger.log("cast env position $position")
        // The position indexes castEnvOptions, not allEnvs.
        castEnv = castEnvOptions[position]
    }

    private fun onFirebaseUrlSelected(position: Int) {
        Logger.log("firebase db url position $position")
        firebaseUrlPosition = position
    }

    private fun confirmSelection() {
        // Resetting the count means three more taps are needed to reopen the panel after a
        // confirm.
        tapCount = 0
        this.visibility = View.GONE
        // Argument order maps mockEnabled to isAppVerificationDisabled, loggingEnabled (the web
        // sign-in checkbox) to shouldUseWebSignin and nativeSignEnabled to shouldUseNativeSignin.
        // Without a listener, the panel still hides and nothing is reported.
        listener?.onConfirm(
            apiEnv,
            discoverEnv,
            castEnv,
            firebaseUrlPosition,
            mockEnabled,
            loggingEnabled,
            nativeSignEnabled,
            isBranchQaEnabled
        )
    }

    /**
     * The fields are also cleared directly, because a checked-change listener fires only when the
     * checked state actually changes.
     */
    private fun resetCheckboxes() {
        binding.mockAppCheckbox.isChecked = false
        binding.mockAppCheckbox.isEnabled = false

        binding.nativeSignInCheckbox.isChecked = false
        binding.nativeSignInCheckbox.isEnabled = false
        mockEnabled = false
        nativeSignEnabled = false
    }

    private fun onTargetTapped(view: View) {
        // The panel opens only on exactly the third tap. Taps 1 and 2 do nothing, tap 3 shows it,
        // and taps 4 and later do nothing until confirm resets the count.
        tapCount++
        if (tapCount == 3) {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Loads stored settings into the panel. When apiEnv is production or staging, the passed
     * discoverEnv and appVerificationDisabled are ignored in favor of the locked values.
     */
    fun bindSettings(
        apiEnv: Environment,
        discoverEnv: Environment,
        castEnv: Environment,
        firebaseUrlPosition: Int,
        appVerificationDisabled: Boolean,
        webSignin: Boolean,
        nativeSignin: Boolean,
        branchQaEnabled: Boolean
    ) {
        this.apiEnv = apiEnv
        binding.textSelectedEnv.setText(this.apiEnv.label)
        binding.textSelectedEnv.setAdapter(
            ArrayAdapter(
                context,
                R.layout.item_list_text,
                allEnvs.map { it.label })
        )

        if (this.apiEnv == Environment.PRODUCTION || this.apiEnv == Environment.STAGING) {
            // if apiEnv is production or staging, deactivate other items
            this.discoverEnv = this.apiEnv
            binding.textSelectedEnvDiscover.isEnabled = false

            this.firebaseUrlPosition = firebaseUrlPosition
            binding.textSelectedFirebaseDb.isEnabled = false

            resetCheckboxes()
        } else {
            this.discoverEnv = discoverEnv
            binding.textSelectedEnvDiscover.isEnabled = true

            this.firebaseUrlPosition = firebaseUrlPosition
            binding.textSelectedFirebaseDb.isEnabled = true

            binding.mockAppCheckbox.isEnabled = true
            binding.mockAppCheckbox.isChecked = appVerificationDisabled
            this.mockEnabled = appVerificationDisabled

        }

        binding.textSelectedEnvDiscover.setText(this.discoverEnv.label)
        binding.textSelectedEnvDiscover.setAdapter(
            ArrayAdapter(
                context,
                R.layout.item_list_text,
                allEnvs.map { it.label })
        )

        // The cast selector is always enabled and is independent of the api environment.
        this.castEnv = castEnv
        binding.textSelectedEnvCast.isEnabled = true
        binding.textSelectedEnvCast.setText(this.castEnv.label)
        binding.textSelectedEnvCast.setAdapter(ArrayAdapter(context, R.layout.item_list_text,
            castEnvOptions.map {it.label}))

        // firebaseUrlPosition must be a valid index into firebaseDbUrls; any value other than 0
        // throws IndexOutOfBoundsException here.
        binding.textSelectedFirebaseDb.setText(firebaseDbUrls[this.firebaseUrlPosition])
        binding.textSelectedFirebaseDb.setAdapter(
            ArrayAdapter(
                context,
                R.layout.item_list_text,
                firebaseDbUrls
            )
        )

        // The web sign-in checkbox's state is stored as loggingEnabled, which onConfirm sends as
        // shouldUseWebSignin.
        binding.webSignInCheckbox.isChecked = webSignin
        this.loggingEnabled = webSignin

        binding.nativeSignInCheckbox.isChecked = nativeSignin
        this.nativeSignEnabled = nativeSignin

        binding.branchTestModeCheckbox.isChecked = branchQaEnabled
        this.isBranchQaEnabled = branchQaEnabled
    }

    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    @Suppress("unused")
    fun setTargetView(view: View) {
        // Outside QA builds, no tap handler is attached and onAccessDenied is reported instead.
        // The listener must already be set, or the denial goes nowhere.
        if(BuildVariant.isQaBuild().not()) {
            listener?.onAccessDenied()
            return
        }

        view.setOnClickListener(::onTargetTapped)
    }

    /**
     * Each checkbox handler copies its state into the field that confirmSelection sends; the
     * button argument is unused.
     */
    private fun onMockChecked(buttonView: CompoundButton, isChecked: Boolean) {
        mockEnabled = isChecked
    }

    private fun onLoggingChecked(buttonView: CompoundButton, isChecked: Boolean) {
        loggingEnabled = isChecked
    }

    private fun onNativeSignInChecked(buttonView: CompoundButton, isChecked: Boolean) {
        nativeSignEnabled = isChecked
    }

    private fun onBranchTestModeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        isBranchQaEnabled = isChecked
    }

    /**
     * Also reached from the throttled subscription on the confirm button in init.
     */
    fun onConfirmClicked() {
        confirmSelection()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding, the
     * lists and the fields above all exist before these listeners are attached.
     */
    init {

        binding.apply {

            textSelectedEnv.apply {
                // TYPE_NULL brings up no soft keyboard, so each field works only as a
                // pick-from-list dropdown.
                setInputType(InputType.TYPE_NULL)
                setOnItemClickListener { _, _, position, _ -> onApiEnvSelected(context, position) }
            }

            textSelectedEnvDiscover.apply {
                setInputType(InputType.TYPE_NULL)
                setOnItemClickListener { _, _, position, _ -> onDiscoverEnvSelected(position) }
            }

            textSelectedEnvCast.apply {
                setInputType(InputType.TYPE_NULL)
                setOnItemClickListener { _, _, position, _ -> onCastEnvSelected(position) }
            }

            textSelectedFirebaseDb.apply {
                setInputType(InputType.TYPE_NULL)
                setOnItemClickListener { _, _, position, _ -> onFirebaseUrlSelected(position) }
            }

            mockAppCheckbox.setOnCheckedChangeListener(::onMockChecked)
            webSignInCheckbox.setOnCheckedChangeListener(::onLoggingChecked)
            nativeSignInCheckbox.setOnCheckedChangeListener(::onNativeSignInChecked)
            branchTestModeCheckbox.setOnCheckedChangeListener(::onBranchTestModeChecked)

            // ignore repeated taps on the confirm button within 500 ms
            RxView.clicks(buttonConfirm).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onConfirmClicked() }

            // The native sign-in checkbox is always hidden, although bindSettings and
            // onApiEnvSelected still change its checked and enabled state.
            nativeSignInCheckbox.visibility = View.GONE

            // The Branch test-mode checkbox is shown only in QA builds.
            if (BuildVariant.isQaBuild()) {
                branchTestModeCheckbox.visibility = View.VISIBLE
            } else {
                branchTestModeCheckbox.visibility = View.GONE
            }
        }
    }
}
