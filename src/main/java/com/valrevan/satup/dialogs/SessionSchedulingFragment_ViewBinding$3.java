package com.valrevan.satup.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the send button to sendDates. DebouncingOnClickListener ignores repeat taps until
 * it re-enables, so a double tap submits once.
 */
class SessionSchedulingFragment_ViewBinding$3 extends DebouncingOnClickListener {
                final SessionSchedulingFragment_ViewBinding binding;
                final SessionSchedulingFragment fragment;

                SessionSchedulingFragment_ViewBinding$3(SessionSchedulingFragment_ViewBinding binding, SessionSchedulingFragment fragment) {
                    this.binding = binding;
                    this.fragment = fragment;
                }

                @Override
                public void doClick(View view) {
                    this.fragment.sendDates();
                }
            }
