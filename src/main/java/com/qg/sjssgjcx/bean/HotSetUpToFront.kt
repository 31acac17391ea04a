/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.qg.sjssgjcx.bean

class HotSetUpToFront
