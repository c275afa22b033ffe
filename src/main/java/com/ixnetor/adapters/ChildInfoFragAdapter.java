package com.ixnetor.adapters;

/**
 * The children list's adapter of ProfileChildInfoFrag, which only declares a field of this type.
 */
public class ChildInfoFragAdapter {
}
