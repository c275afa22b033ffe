package com.ixnetor.structures;

/**
 * A child entry of the profile screen's children list; ProfileChildInfoFrag only holds a list of
 * them.
 */
public class ChildInfoFragStructures {
}
