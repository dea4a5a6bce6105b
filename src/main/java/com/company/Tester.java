/*
 * Declares an empty class with no members.
 */
package com.company;

public class Tester {
}
