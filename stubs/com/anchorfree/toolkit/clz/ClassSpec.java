// Stand-in for the SDK toolkit's class spec: the name of a class to make.
package com.anchorfree.toolkit.clz;

public class ClassSpec {
    public final String className;

    public ClassSpec(String className) {
        this.className = className;
    }
}
