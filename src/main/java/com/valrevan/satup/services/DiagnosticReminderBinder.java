/*
 * Binder that carries the DiagnosticReminderNotificationService instance to clients that bind to
 * that service.
 */
package com.valrevan.satup.services;

import android.os.Binder;

public class DiagnosticReminderBinder extends Binder
{

	final DiagnosticReminderNotificationService service;

	public DiagnosticReminderBinder(DiagnosticReminderNotificationService service)
	{
		this.service = service;
	}
}
