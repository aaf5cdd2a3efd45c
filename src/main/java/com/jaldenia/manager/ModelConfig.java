/*
 * Lazily created singleton: the constructor stores itself in instance, builds a BasePresenter,
 * then calls init, and getInstance constructs an object only while instance is still null.
 */
package com.jaldenia.manager;

import app.data.BasePresenter;

public final class ModelConfig {

    private static ModelConfig instance;
    private String modelPackage = "com.jaldenia.Model.";

    private ModelConfig() {
        instance = this;
        BasePresenter presenter = new BasePresenter();
        init();
    }

    public static ModelConfig getInstance() {
        return instance != null ? instance : new ModelConfig();
    }

    public static void registerModel(BasePresenter presenter) {
    }

    private void init() {

    }




}
