#!/usr/bin/env python3
"""Recomputes the list in pom.xml that keeps the files that do not compile out of the build.

Compiles every Java and Kotlin source (src/main/java, stubs) with the generated R and the libraries,
drops the files that fail, and compiles again until what is left compiles as a whole. Kotlin sees only
the Java files that stay. Writes the Java files left out into the compiler plugin's <excludes> and the
Kotlin files that stay into the Kotlin plugin's <sourceDirs>, the tests that need a file left out into
<testExcludes>, between the BUILD-LIST markers, and
target/excluded.txt with the round in which each file left out failed (1: an error of its own; later: a
file it needs had left) and its first error.
Run from the project's root after `mvn -q generate-sources`: scripts/update-excludes.py
"""
import os, re, shutil, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]
GEN = "target/generated-sources/r"


def sources(ext):
    out = []
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(ext) and not re.search(r"\.\d+\.java$", f):
                    out.append(os.path.join(d, f))
    return sorted(out)


def classpath():
    cpf = "target/update-excludes.cp"
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + cpf], check=True)
    cp = [p for p in open(cpf).read().strip().split(os.pathsep) if p and not p.endswith(".aar")]
    return ["target/aar-classes"] + cp


def link_tree(files, into):
    shutil.rmtree(into, ignore_errors=True)
    for f in files:
        root = next(r for r in ROOTS if f.startswith(r + "/"))
        dst = os.path.join(into, os.path.relpath(f, root))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        if not os.path.exists(dst):
            os.symlink(os.path.abspath(f), dst)


def kotlinc(kt, java, cp, work):
    """Compiles the Kotlin files; returns ({file: first error}, output dir)."""
    out = os.path.join(work, "kotlin-classes")
    shutil.rmtree(out, ignore_errors=True)
    if not kt:
        os.makedirs(out)
        return {}, out
    jroot = os.path.join(work, "java-roots")
    link_tree(java, jroot)
    kc = os.environ.get("KOTLINC", "")
    args = ["-d", out, "-cp", os.pathsep.join(cp), "-jvm-target", "17", "-no-stdlib", "-no-reflect",
            "-Xjava-source-roots=" + jroot + "," + os.path.abspath(GEN),
            "-Xnullability-annotations=@android.annotation:warn", "-nowarn"] + kt
    argf = os.path.join(work, "kargs")
    open(argf, "w").write("\n".join('"%s"' % a for a in args))
    r = subprocess.run(["java", "-Xmx4g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argf],
                       capture_output=True, text=True)
    bad = {}
    for l in (r.stdout + r.stderr).splitlines():
        m = re.match(r"(?:file://)?([^:\s]+\.kt):\d+:\d+:? error: (.*)", l)
        if m:
            bad.setdefault(os.path.relpath(m.group(1)), m.group(2))
    if r.returncode and not bad:
        sys.exit("update-excludes: kotlinc failed without file errors:\n" + (r.stdout + r.stderr)[-3000:])
    return bad, out


def javac(java, cp, work, out_name="java-classes"):
    out = os.path.join(work, out_name)
    shutil.rmtree(out, ignore_errors=True)
    gen = [os.path.join(d, f) for d, _, fs in os.walk(GEN) for f in fs if f.endswith(".java")] if out_name == "java-classes" else []
    argf = os.path.join(work, "jargs")
    open(argf, "w").write("\n".join('"%s"' % s for s in java + gen))
    r = subprocess.run(["javac", "-J-Xmx6g", "-encoding", "UTF-8", "-nowarn", "-proc:none", "-Xmaxerrs", "10000000",
                        "-implicit:none", "-d", out, "-cp", os.pathsep.join(cp), "@" + argf],
                       capture_output=True, text=True)
    bad = {}
    lines = (r.stdout + r.stderr).splitlines()
    for i, l in enumerate(lines):
        m = re.match(r"(.+?\.java):\d+: error: (.*)", l)
        if m:
            why = m.group(2)
            sym = [s.strip() for s in lines[i + 1:i + 5] if s.strip().startswith("symbol:")]
            if why.startswith("cannot find symbol") and sym:
                why += ": " + re.sub(r"\s+", " ", sym[0][len("symbol:"):].strip())
            bad.setdefault(os.path.relpath(m.group(1)), why)
    if r.returncode and not bad:
        sys.exit("update-excludes: javac failed without file errors:\n" + (r.stdout + r.stderr)[-3000:])
    if any(f.startswith(GEN) for f in bad):
        sys.exit("update-excludes: the generated R does not compile: " + str([f for f in bad if f.startswith(GEN)][:3]))
    return bad


def kotlin_compiler_cp():
    f = "target/kotlin-compiler.cp"
    pom = os.path.join(tempfile.mkdtemp(), "pom.xml")
    ver = re.search(r"<kotlin.version>([^<]+)<", open("pom.xml").read()).group(1)
    open(pom, "w").write(f"""<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId>
<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>{ver}</version></dependency></dependencies></project>""")
    subprocess.run(["mvn", "-q", "-B", "-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + os.path.abspath(f)],
                   check=True)
    return open(f).read().strip()


def main():
    os.environ["KOTLINC"] = kotlin_compiler_cp()
    cp = classpath()
    java, kt = sources(".java"), sources(".kt")
    reasons, rounds = {}, {}
    round_no = 0
    work = tempfile.mkdtemp(prefix="excl-")
    while True:
        while True:
            bad, kout = kotlinc(kt, java, cp, work)
            if not bad:
                break
            round_no += 1
            reasons.update(bad)
            rounds.update(dict.fromkeys(bad, round_no))
            kt = [f for f in kt if f not in bad]
            print(f"kotlin: {len(bad)} out, {len(kt)} stay", flush=True)
        bad = javac(java, [kout] + cp, work)
        if not bad:
            break
        round_no += 1
        reasons.update(bad)
        rounds.update(dict.fromkeys(bad, round_no))
        java = [f for f in java if f not in bad]
        print(f"java: {len(bad)} out, {len(java)} stay", flush=True)
    # tests that need a class still out of the build wait with it
    tests = sorted(os.path.join(d, f) for d, _, fs in os.walk("src/test/java") for f in fs if f.endswith(".java"))
    all_tests = list(tests)
    main_out = [os.path.join(work, "java-classes"), kout]
    while tests:
        bad = javac(tests, main_out + cp, work, "test-classes")
        if not bad:
            break
        reasons.update(bad)
        tests = [f for f in tests if f not in bad]
        print(f"tests: {len(bad)} out, {len(tests)} stay", flush=True)
    shutil.rmtree(work, ignore_errors=True)

    all_java, all_kt = sources(".java"), sources(".kt")
    out_java = [f for f in all_java if f not in set(java)]
    rel = lambda f: os.path.relpath(f, next(r for r in ROOTS if f.startswith(r + "/")))
    pom = open("pom.xml").read()
    ex = "".join(f"\n                <exclude>{rel(f)}</exclude>" for f in out_java)
    pom = re.sub(r"(<!-- BUILD-LIST java -->).*?(\n\s*<!-- /BUILD-LIST -->)", lambda m: m.group(1) + ex + m.group(2),
                 pom, flags=re.S)
    kd = "".join(f"\n                <sourceDir>${{project.basedir}}/{f}</sourceDir>" for f in kt)
    pom = re.sub(r"(<!-- BUILD-LIST kotlin -->).*?(\n\s*<!-- /BUILD-LIST -->)", lambda m: m.group(1) + kd + m.group(2),
                 pom, flags=re.S)
    out_tests = [f for f in all_tests if f not in set(tests)]
    te = "".join(f"\n                <testExclude>{os.path.relpath(f, 'src/test/java')}</testExclude>" for f in out_tests)
    pom = re.sub(r"(<!-- BUILD-LIST tests -->).*?(\n\s*<!-- /BUILD-LIST -->)", lambda m: m.group(1) + te + m.group(2),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    with open("target/excluded.txt", "w") as f:
        for x in out_java + [k for k in all_kt if k not in set(kt)] + out_tests:
            f.write(f"{x}\t{rounds.get(x, '')}\t{reasons.get(x, '')}\n")
    print(f"in the build: {len(java)} of {len(all_java)} Java files, {len(kt)} of {len(all_kt)} Kotlin files; "
          f"{len(tests)} of {len(all_tests)} test files; reasons in target/excluded.txt")


if __name__ == "__main__":
    main()
