/*
 * LoaderHandler shows the loading indicator unless the state is NO_SHOW.
 */
package com.jaldenia.network;

public enum URLLoadingState {
    NO_SHOW,
    FULL_LOADING,
    TOAST
}
