/*
 * Reports a tapped game's name, list position and whether it was open.
 */
package com.dorvidor.ratan.matka.interfaces;

public interface DoSomeOperationInterface {
    void doSomeOperation(String gameName, int position, boolean isOpen);
}
