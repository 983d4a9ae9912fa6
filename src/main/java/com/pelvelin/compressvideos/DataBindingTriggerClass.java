package com.pelvelin.compressvideos;

// Will be used to trigger data binding generation.
public class DataBindingTriggerClass {
}
