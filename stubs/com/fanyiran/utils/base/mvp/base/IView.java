/*
 * Replacement for com.fanyiran.utils' MVP view type (no artifact is served).
 */
package com.fanyiran.utils.base.mvp.base;

public interface IView<P> {
}
