package com.elsarix.core.utils;

/**
 * Where an extension sends its events: the AIR context or the Unity plug-in.
 */
public interface IExtensionContext
{

    void dispatchEvent( String code, String data );

}
