package com.telvilia.mobile.video.features.login;

/**
 * Injects the members of a LoginActivity.
 */
public interface LoginActivityInjector {
    /**
     * LoginActivityBase casts the result of generatedComponent() to this type, so the component must implement it.
     */
    void injectLoginActivity(LoginActivity loginActivity);
}
