/*
 * Single no-argument callback for a positive button click.
 */
package com.fenteno.enterprise.interfaces;

public interface PositiveButtonListener {
    void onClick();
}
