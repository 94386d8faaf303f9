package com.brirera.acsqzc.animator;

/**
 * Empty callbacks, so subclasses override only the ones they need.
 */
public class AnimatorListenerAdapter2 implements c.a.a.a_2.a_3 {
    @Override
    public void a(final c.a.a.a_2 animator) {
    }

    @Override
    public void b(final c.a.a.a_2 animator) {
    }

    public void c(final c.a.a.a_2 animator) {
    }

    @Override
    public void d(final c.a.a.a_2 animator) {
    }
}
