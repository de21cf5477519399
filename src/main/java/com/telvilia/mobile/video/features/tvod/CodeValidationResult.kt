/*
 * Two-valued verdict of a code check: accepted, or rejected as invalid.
 */
package com.telvilia.mobile.video.features.tvod

enum class CodeValidationResult { VALID, ERROR_INVALID_CODE }
