// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not served): the marker a
// screen carries to keep the system density. No adaptation runs in this build, so every screen keeps it.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
