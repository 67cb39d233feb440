/*
 * Binder that carries the ComeBackAndSignInService instance to clients bound to it.
 */
package com.valrevan.satup.services;

import android.os.Binder;

public class ComeBackBinder extends Binder
{

	final ComeBackAndSignInService service;

	public ComeBackBinder(ComeBackAndSignInService service)
	{
		this.service = service;
	}
}
