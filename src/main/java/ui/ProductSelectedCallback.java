package ui;

import functions.TwoArgFunction;

/** Called with the plan the user picked in the plan list and whether the user picked it. */
public interface ProductSelectedCallback extends TwoArgFunction {
}
