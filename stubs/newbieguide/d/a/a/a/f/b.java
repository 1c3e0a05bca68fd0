// Stand-in for NewbieGuide's OnGuideChangedListener (obfuscated d.a.a.a.f.b): the library is not
// served by Maven Central.
package d.a.a.a.f;

public interface b {

    void onShowed(d.a.a.a.d.b controller);

    void onRemoved(d.a.a.a.d.b controller);
}
