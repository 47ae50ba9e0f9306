/*
 * Integer ids for binding variable names, which DataBinderMapperImpl maps back to strings.
 */
package com.example.module_hzd_suspend_window;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int viewModel = 2;
}
