#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every AAR named in target/aar-list.txt: the classes (classes.jar, libs/*.jar) go into
   target/classes (androidx.test's into target/test-classes), the res folder into target/aars/<name>/res
   with the forms Debian's aapt 10 cannot read rewritten.
2. Runs aapt over src/main/res (first, so it wins) and the AARs' res: R.java for the app package, the
   nine other R packages the code imports and each AAR package with resources; target/resources.ap_.
3. Writes Robolectric's test_config.properties.
Each part is skipped when nothing it reads changed.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.join(BASE, "target")
APP = "cn.ralvitor.ecalendar.life"
APP_R_PACKAGES = ["cn.ralvitor.ecalendar", "com.kwad.sdk", "com.google.android.material", "com.brirera.acsqzc",
                  "com.bytedance.sdk.openadsdk", "butterknife", "dorlalin.was.sdk", "com.sylavex.cooperativestorelib",
                  "com.qq.e", "com.qq.e.comm"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
RES = os.path.join(BASE, "src/main/res")
ASSETS = os.path.join(BASE, "src/main/assets")


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for d, dirs, fs in sorted(os.walk(p)):
                dirs.sort()
                for f in sorted(fs):
                    q = os.path.join(d, f)
                    st = os.stat(q)
                    h.update(f"{q}:{st.st_size}:{st.st_mtime_ns}\n".encode())
        elif os.path.exists(p):
            st = os.stat(p)
            h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def stamp_ok(name, value, *outputs):
    f = os.path.join(T, name)
    return all(os.path.exists(o) for o in outputs) and os.path.exists(f) and open(f).read() == value


def write_stamp(name, value):
    with open(os.path.join(T, name), "w") as f:
        f.write(value)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def aar_name(aar):
    group = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar))))
    return group + "_" + os.path.basename(aar)[:-4]


def unpack_res(aar, zf, dest):
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for n in zf.namelist():
        if not n.startswith("res/") or n.endswith("/"):
            continue
        folder = n.split("/")[1]
        v = re.search(r"-v(\d+)$", folder)
        if v and int(v.group(1)) >= 30:
            continue
        data = zf.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            if folder.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        out = os.path.join(dest, n[4:])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "wb") as f:
            f.write(data)


def unpack_classes(data, into):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith("/") or n == "module-info.class" or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                continue
            out = os.path.join(into, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(n))


def main():
    lst = os.path.join(T, "aar-list.txt")
    aars = [p for p in open(lst).read().strip().split(os.pathsep) if p] if os.path.exists(lst) else []
    aar_dir = os.path.join(T, "aars")
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    key = digest(aars + [os.path.abspath(__file__)])
    marker = os.path.join(classes, "META-INF", "aar-classes.stamp")
    if not stamp_ok("aar.stamp", key, marker):
        for aar in aars:
            dest = os.path.join(aar_dir, aar_name(aar))
            test = "/androidx/test/" in aar.replace(os.sep, "/")
            with zipfile.ZipFile(aar) as zf:
                names = zf.namelist()
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        unpack_classes(zf.read(n), test_classes if test else classes)
                unpack_res(aar, zf, os.path.join(dest, "res"))
                pkg = re.search(r'package="([^"]+)"', zf.read("AndroidManifest.xml").decode("utf-8")).group(1)
                rtxt = zf.read("R.txt").decode("utf-8").strip() if "R.txt" in names else ""
                with open(os.path.join(dest, "info"), "w") as f:
                    f.write(f"{pkg}\n{1 if rtxt else 0}\n{1 if test else 0}\n")
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, "w").write(key)
        write_stamp("aar.stamp", key)

    res_dirs, packages = [], []
    for aar in aars:
        dest = os.path.join(aar_dir, aar_name(aar))
        pkg, has_r, test = open(os.path.join(dest, "info")).read().split()
        if test == "1":
            continue
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if has_r == "1" and pkg != APP and pkg not in packages:
            packages.append(pkg)
    for p in APP_R_PACKAGES:
        if p not in packages:
            packages.append(p)

    os.makedirs(RES, exist_ok=True)
    rdir = os.path.join(T, "generated-sources", "r")
    apk = os.path.join(T, "resources.ap_")
    key = digest([RES, ASSETS, MANIFEST, os.path.abspath(__file__)] + aars)
    if not stamp_ok("aapt.stamp", key, apk, rdir):
        shutil.rmtree(rdir, ignore_errors=True)
        os.makedirs(rdir)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
               "-I", FRAMEWORK, "-S", RES]
        for d in res_dirs:
            cmd += ["-S", d]
        if os.path.isdir(ASSETS):
            cmd += ["-A", ASSETS]
        cmd += ["--custom-package", APP, "--extra-packages", ":".join(packages), "-J", rdir, "-F", apk]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit("android-prepare: aapt failed")
        for d, _, fs in os.walk(rdir):
            for f in fs:
                p = os.path.join(d, f)
                text = open(p, encoding="utf-8").read()
                text = re.sub(r"[ \t]*/\*.*?\*/\n", "", text, flags=re.S)
                open(p, "w", encoding="utf-8").write(text)
        write_stamp("aapt.stamp", key)

    cfg = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\nandroid_custom_package={APP}\n")


if __name__ == "__main__":
    main()
