#!/usr/bin/env python3
"""Prepares the Android side of the Maven build; run it before mvn (see README).

Maven puts no AAR on a class path and no aapt runs in it, so this script:
1. fetches the AARs listed in pom.xml's profiles "aars" and "test-aars" (mvn dependency:copy-dependencies);
2. installs each AAR's classes.jar and libs/*.jar as plain jars into the local Maven repository, behind
   the flat POMs local.aar:aars:1.0 and local.aar:test-aars:1.0 that pom.xml depends on;
3. runs Debian's aapt over src/main/res and every library's res/ into build/android/resources.ap_,
   writing the app's R and one R per library package with the final ids (build/android/r);
4. writes Robolectric's com/android/tools/test_config.properties (build/android/test-resources).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(ROOT, "build", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "ru.valvomex.byodagent"


def run(*cmd, **kw):
    print("+", " ".join(cmd), flush=True)
    return subprocess.run(cmd, check=True, cwd=ROOT, **kw)


def local_repo():
    out = subprocess.run(["mvn", "-B", "-q", "-Dstyle.color=never", "help:evaluate",
                          "-Dexpression=settings.localRepository", "-DforceStdout"],
                         check=True, cwd=ROOT, capture_output=True, text=True).stdout
    return re.sub(r"\x1b\[[0-9;]*m", "", out).strip().splitlines()[-1]


def fetch(profile):
    folder = os.path.join(OUT, "aar", profile)
    shutil.rmtree(folder, ignore_errors=True)
    run("mvn", "-B", "-q", "-P" + profile, "dependency:copy-dependencies", "-DincludeTypes=aar",
        "-DexcludeTransitive=true", "-DoutputDirectory=" + folder)
    return sorted(os.path.join(folder, f) for f in os.listdir(folder) if f.endswith(".aar"))


def write_pom(path, group, artifact, deps=()):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>1.0</version>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        "</dependency>" for g, a in deps)
    packaging = "pom" if deps else "jar"
    with open(path, "w") as f:
        f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f"<groupId>{group}</groupId><artifactId>{artifact}</artifactId><version>1.0</version>"
                f"<packaging>{packaging}</packaging><dependencies>{body}</dependencies></project>\n")


def unpack(aars, repo, name, libraries):
    """Unpacks the AARs, installs their jars and the flat POM; returns nothing, fills libraries."""
    deps = []
    for aar in aars:
        base = os.path.basename(aar)[:-4]
        folder = os.path.join(OUT, "unpacked", base)
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        jars = []
        if os.path.exists(os.path.join(folder, "classes.jar")):
            jars.append(os.path.join(folder, "classes.jar"))
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for i, jar in enumerate(jars):
            artifact = base if i == 0 else f"{base}-lib{i}"
            target = os.path.join(repo, "local", "aar", artifact, "1.0")
            shutil.rmtree(target, ignore_errors=True)
            os.makedirs(target)
            shutil.copy(jar, os.path.join(target, f"{artifact}-1.0.jar"))
            write_pom(os.path.join(target, f"{artifact}-1.0.pom"), "local.aar", artifact)
            deps.append(("local.aar", artifact))
        manifest = os.path.join(folder, "AndroidManifest.xml")
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        libraries.append((base, package, folder))
    write_pom(os.path.join(repo, "local", "aar", name, "1.0", f"{name}-1.0.pom"), "local.aar", name, deps)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], check=True, capture_output=True,
                         text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def copy_res(src, dst, known):
    """Copies a library's res/, rewritten for Debian's aapt (Android 10): <id name=.../> becomes an
    <item type="id">, and android: attributes the framework does not define are dropped."""
    shutil.copytree(src, dst)
    unknown_attr = lambda m: "" if m.group(1) not in known else m.group(0)
    for folder, _, files in os.walk(dst):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id name=", '<item type="id" name=', text)
            new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', unknown_attr, new)
            new = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                         lambda m: "" if m.group(1) not in known else m.group(0), new)
            new = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>',
                         lambda m: "" if m.group(1) not in known else m.group(0), new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def symbols(path):
    """R.txt lines: type name -> (java type, value)."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries, table, folder):
    by_type = {}
    for kind, name in entries:
        if (kind, name) in table:
            by_type.setdefault(kind, []).append((name, table[(kind, name)]))
    path = os.path.join(folder, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind in sorted(by_type):
            f.write(f"    public static final class {kind} {{\n")
            for name, (jtype, value) in by_type[kind]:
                if jtype == "int[]":
                    f.write(f"        public static final int[] {name} = {value.replace('{', '{ ')};\n")
                else:
                    f.write(f"        public static final int {name} = {value};\n")
            f.write("    }\n")
        f.write("}\n")


def resources(libraries):
    known = framework_attrs()
    res_root = os.path.join(OUT, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    args = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
            "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for base, package, folder in libraries:
        if os.path.isdir(os.path.join(folder, "res")):
            dst = os.path.join(res_root, base)
            copy_res(os.path.join(folder, "res"), dst, known)
            args += ["-S", dst]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        args += ["-A", "src/main/assets"]
    gen = os.path.join(OUT, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args += ["-m", "-J", gen, "--output-text-symbols", OUT, "-F", os.path.join(OUT, "resources.ap_")]
    run(*args)
    table = symbols(os.path.join(OUT, "R.txt"))
    for base, package, folder in libraries:
        rtxt = os.path.join(folder, "R.txt")
        if package == PACKAGE or not os.path.exists(rtxt):
            continue
        write_r(package, list(symbols(rtxt)), table, gen)


def test_config():
    folder = os.path.join(OUT, "test-resources", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_merged_resources={ROOT}/src/main/res\n"
                f"android_merged_assets={assets}\n"
                f"android_resource_apk={OUT}/resources.ap_\n"
                f"android_custom_package={PACKAGE}\n")


def main():
    os.makedirs(OUT, exist_ok=True)
    repo = local_repo()
    libraries = []
    unpack(fetch("aars"), repo, "aars", libraries)
    unpack(fetch("test-aars"), repo, "test-aars", [])
    resources(libraries)
    test_config()


if __name__ == "__main__":
    sys.exit(main())
