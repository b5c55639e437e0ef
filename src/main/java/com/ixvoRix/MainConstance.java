package com.ixvoRix;

/**
 * Shared by MainCanvas and MainDisplay. The screens name none of its constants.
 */
public interface MainConstance {
}
