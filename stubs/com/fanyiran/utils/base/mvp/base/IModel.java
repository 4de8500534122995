/*
 * Replacement for com.fanyiran.utils' MVP model type (no artifact is served).
 */
package com.fanyiran.utils.base.mvp.base;

public interface IModel {
}
